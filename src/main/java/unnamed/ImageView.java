/*
 * Anchors an ImageLabel inside its node. layout places it relative to a horizontal and a vertical
 * reference widget according to flag bits, clamps the box to the given area, then sizes the image
 * within it by the label's resize mode. The create methods choose those references from the first
 * character of the parameter string, and setImage or attachImage must supply the label before
 * layout, which reads it.
 */
package unnamed;

import javax.swing.ImageIcon;

public class ImageView extends ComponentAnchor {
    private ImageLabel image;

    /**
     * 'H' pairs the source horizontally with its layout parent vertically, 'V' the reverse, any
     * other code uses the source for both, with flags 1 only for 'B'; an empty string fails at
     * code[0].
     */
    public static ImageView create(@NotNull final String params, @NotNull final Widget sourceView) {
        final char[] code = params.toCharArray();
        if (code[0] == 'H') {
            return new ImageView(code, sourceView.getView().node, sourceView, findLayoutParent(sourceView), 1);
        } else if (code[0] == 'V') {
            return new ImageView(code, sourceView.getView().node, findLayoutParent(sourceView), sourceView, 1);
        }

        return new ImageView(code, sourceView.getView().node, sourceView, sourceView,
                code[0] == 'B' ? 1 : 0);
    }

    public static ImageView create(@NotNull final BundleSource node, @NotNull final String params) {
        return new ImageView(params.toCharArray(), node, node, node, 0);
    }

    /**
     * Accepts only a destination in the source's node and a code outside 'A'..'Z'; otherwise
     * IllegalArgumentException.
     */
    public static ImageView create(@NotNull final String params, @NotNull final Widget sourceView, @NotNull final Widget destView) {
        final BundleSource node = sourceView.getView().node;
        final char[] code = params.toCharArray();
        if (node == destView.getView().node) {
            if (code[0] < 'A' || code[0] > 'Z') {
                return new ImageView(code, node, sourceView, destView, 0);
            }
        }

        throw new IllegalArgumentException();
    }

    public static ImageView create(@NotNull final BundleSource node, @NotNull final String params, @NotNull final Widget sourceView, @NotNull final Widget destView) {
        return new ImageView(params.toCharArray(), node, sourceView, destView, 0);
    }

    private ImageView(@NotNull final char[] params, @NotNull final BundleSource node, @NotNull final Widget horizontal, @NotNull final Widget vertical, final int flags) {
        super(params, node, horizontal, vertical, flags);
    }

    @Override
    public void layout(final int x, final int y, final int width, final int height) {
        // the anchor component is the container itself unless another component is referenced
        int _sx = x;
        int _sw = width;

        // A frame or the node itself means the passed area is the span; any other widget supplies
        // its own x and width.
        if (this.horizontalComp instanceof BaseFrame || this.horizontalComp == this.node) {
            _sx = x;
            _sw = width;
        } else {
            _sx = this.horizontalComp.getX();
            _sw = this.horizontalComp.getWidth();
        }

        int _ax = 0;
        int _hm = 0;

        // Flag 16 anchors at the span's middle, 32 at its end, neither at its start: x 0, span 200
        // with flag 16 gives _ax 100.
        if (this.hasFlag(16)) _hm = _sw / 2;
        else if (this.hasFlag(32)) _hm = _sw;

        _ax = _sx + _hm;

        int _x = 0;
        int _w = 0;

        // Width is minWidth under flag 16384, else the preferred width (flag 4096) or the area
        // width, clamped into minWidth..maxWidth.
        if (this.hasFlag(16384)) _w = this.minWidth;
        else {
            _w = this.hasFlag(4096) ? (int) this.width : width;
            if (_w > this.maxWidth) _w = (int) this.maxWidth;
            else if (_w < this.minWidth) _w = (int) this.minWidth;
        }


        // Flag 1 starts the box gapWest after the anchor, flag 2 centres it, otherwise it ends
        // gapEast before it; a 60-wide box centred on 100 gets _x 70.
        if (this.hasFlag(1)) {
            _x = _ax + this.gapWest;
        } else if (this.hasFlag(2)) {
            _x = _ax - _w / 2;
        } else {
            _x = _ax - _w - this.gapEast;
        }

        // Overhang is cut from the width: _x -10 with gapWest 5 loses 15 of width and moves to 5.
        if (this.hasFlag(4) || this.hasFlag(2)) {
            if (_x < this.gapWest) {
                _w -= Math.abs(_x - this.gapWest);
                _x = Math.min(this.gapWest, width);
            }
        }

        // Trims the width so the east gap fits inside the area, but not below -gapWest.
        if ((_x + _w + this.gapEast) > width) {
            _w = width - this.gapEast - _x;
            if (_w < -this.gapWest) _w = -this.gapWest;
        }
        // width

        int _sy = y;
        int _sh = height;

        // Vertical pass mirrors the horizontal one: flags 1024/2048 for the anchor, 131072/32768
        // for height, 64/128 for placement, 256/128 for top clipping.
        if (this.verticalComp instanceof BaseFrame || this.verticalComp == this.node) {
            _sy = y;
            _sh = height;
        } else {
            _sy = this.verticalComp.getY();
            _sh = this.verticalComp.getHeight();
        }

        int _ay = 0;
        int _vm = 0;

        if (this.hasFlag(1024)) _vm = _sh / 2;
        else if (this.hasFlag(2048)) _vm = _sh;

        _ay = _sy + _vm;

        int _y = 0;
        int _h = 0;

        if (this.hasFlag(131072)) _h = this.minHeight;
        else {
            _h = this.hasFlag(32768) ? this.height : height;
            if (_h > this.maxHeight) _h = this.maxHeight;
            else if (_h < this.minHeight) _h = this.minHeight;
        }

        if (this.hasFlag(64)) {
            _y = _ay + this.gapNorth;
        } else if (this.hasFlag(128)) {
            _y = _ay - _h / 2;
        } else {
            _y = _ay - _h - this.gapSouth;
        }

        if (this.hasFlag(256) || this.hasFlag(128)) {
            if (_y < this.gapNorth) {
                _h -= Math.abs(_y - this.gapNorth);
                _y = Math.min(this.gapNorth, height);
            }
        }

        if ((_y + _h + this.gapSouth) > height) {
            _h = height - this.gapSouth - _y;
            if (_h < -this.gapNorth) _h = -this.gapNorth;
        }
        // height

        final ImageResizeMode resizeMode = this.image.getResizeMode();
        // CUT only sets bounds; RESIZE stretches the image to the box.
        if (resizeMode != ImageResizeMode.CUT) {
            int _iw = _w;
            int _ih = _h;
            if (resizeMode != ImageResizeMode.RESIZE) {
                final ImageIcon originalIcon = this.image.getSource();

                // Uses the smaller ratio so the whole image fits and shrinks the bounds too: a
                // 400x200 icon in 100x100 gets 0.25, becoming 100x50, each side at least 1.
                if (resizeMode == ImageResizeMode.RESIZE_PROP) {
                    final double ratio =
                            Math.min((double) _w / (double) originalIcon.getIconWidth(),
                                    (double) _h / (double) originalIcon.getIconHeight());

                    _w = (int) (originalIcon.getIconWidth() * ratio);
                    if (_w <= 0) _w = 1;

                    _h = (int) (originalIcon.getIconHeight() * ratio);
                    if (_h <= 0) _h = 1;

                    _iw = _w;
                    _ih = _h;
                } else if (resizeMode == ImageResizeMode.FIT_WIDTH) {
                    _ih = (int) ((double) originalIcon.getIconHeight() * _w / originalIcon.getIconWidth());
                } else if (resizeMode == ImageResizeMode.FIT_HEIGHT) {
                    _iw = (int) ((double) originalIcon.getIconWidth() * _h / originalIcon.getIconHeight());
                }
            }

            this.image.setTargetSize(_iw, _ih);
        }

        this.image.setBounds(_x, _y, _w, _h);
    }

    public void setImage(@NotNull final ImageLabel image) {
        this.view = image;
        this.image = image;
    }

    /**
     * Unlike setImage, also attaches the label to the node.
     */
    public @NotNull View attachImage(@NotNull final ImageLabel image) {
        this.view = image;
        this.image = image;

        this.node.attachView(this.view);
        return this;
    }
}
