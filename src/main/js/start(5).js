// 1440x3040, held in landscape.
require("miaozhuang")(3040, 1440);
