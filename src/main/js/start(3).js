// 1080x2340, held in landscape.
require("miaozhuang")(2340, 1080);
