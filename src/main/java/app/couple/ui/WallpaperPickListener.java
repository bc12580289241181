/*
 * Adds the tapped item to the editor as a sticker: the list position indexes
 * EarringAdapter.earrings. The resulting drawable is stored in the static
 * EditActivity.pendingDrawable, wrapped as an ImageSticker on mainStickerView, and then the popup
 * is dismissed.
 */
package app.couple.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import app.utils.sticker.ImageSticker;
import app.picker.EarringAdapter;

import com.selletix.couple.traditionalps.EditActivity;

public class WallpaperPickListener implements AdapterView.OnItemClickListener {
  public final EditActivity activity;
  public final PopupWindow popupWindow;

  public WallpaperPickListener(EditActivity activity, PopupWindow popupWindow) {
    this.activity = activity;
    this.popupWindow = popupWindow;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // position must be within EarringAdapter.earrings, or the array access throws.
    Drawable d = activity.getResources().getDrawable(EarringAdapter.earrings[position]);
    EditActivity.pendingDrawable = d;
    activity.mainStickerView.addSticker(new ImageSticker(d));
    popupWindow.dismiss();
  }
}
