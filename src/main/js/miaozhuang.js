// The floating 秒装 window that start(1).js … start(5).js open, each with its screen size in landscape.
// Dragging the button moves the window; a tap on it does the quick change; volume+ closes it.

// The quick change's taps, in order, as fractions of the landscape screen's width and height.
var points = [[0.04, 0.44], [0.86, 0.37], [0.86, 0.86], [0.04, 0.44]];

module.exports = function (width, height) {
    var w = floaty.window(
        <frame>
            <button id="mz" text="秒装"/>
        </frame>
    );
    var x, y, downX, downY;
    w.mz.setOnTouchListener(function (view, event) {
        switch (event.getAction()) {
            case event.ACTION_DOWN:
                x = w.getX();
                y = w.getY();
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case event.ACTION_MOVE:
                w.setPosition(x + event.getRawX() - downX, y + event.getRawY() - downY);
                break;
            case event.ACTION_UP:
                // A touch that ends where it began is a tap.
                if (event.getRawX() == downX && event.getRawY() == downY) {
                    for (var i = 0; i < points.length; i++) {
                        click(Math.round(points[i][0] * width), Math.round(points[i][1] * height));
                    }
                }
                break;
        }
        return true;
    });
    events.observeKey();
    events.onKeyDown("volume_up", function () {
        w.close();
        exit();
    });
};
