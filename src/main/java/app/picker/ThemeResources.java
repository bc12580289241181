/*
 * Keeps the fixed list of quote sticker drawables in grid order.
 */
package app.picker;

import com.selletix.couple.traditionalps.R;

/**
 * The quote stickers, by grid position: QuoteAdapter shows them and StickerPickListener adds the
 * picked one, so the order is shared by both.
 */
public class ThemeResources {

    /**
     * Its length is QuoteAdapter's count, so a new entry here gets its own grid cell.
     */
    public static Integer[] stickers = new Integer[]{
            R.drawable.sticker_1,
            R.drawable.sticker_2,
            R.drawable.sticker_3,
            R.drawable.sticker_4,
            R.drawable.sticker_5,
            R.drawable.sticker_6,
            R.drawable.sticker_7,
            R.drawable.sticker_8
    };
}
