// 1080x1980, held in landscape.
require("miaozhuang")(1980, 1080);
