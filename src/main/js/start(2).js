// 1080x2248, held in landscape.
require("miaozhuang")(2248, 1080);
