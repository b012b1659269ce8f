// 1080x2160, held in landscape.
require("miaozhuang")(2160, 1080);
