/*
 * Shows a row of colour swatches from a list of colour ints and, on a tap, applies the picked
 * colour to the text being edited. onBindViewHolder builds each swatch as a LayerDrawable. The
 * click handler in ColorHolder reads the colour at the holder's position and, when a listener is
 * set, treats that listener as an EditActivity.EditColorListener to reach the activity, its input
 * view and its text view.
 */
package app.picker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selletix.couple.traditionalps.EditActivity;
import com.selletix.couple.traditionalps.R;

import java.util.List;

public class ColorPickerAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater inflater;
    /**
     * Whenever this is non-null it has to be an EditActivity.EditColorListener, because the click
     * handler casts it to that type. While it is null, taps do nothing.
     */
    public ColorPickerAdapter.OnColorSelectedListener listener;

    public List<Integer> colors;

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        View colorView = ((ColorPickerAdapter.ColorHolder) holder).colorView;
        int swatchColor = colors.get(position);
        colorView.setVisibility(View.VISIBLE);

        // New drawables are built on every bind, so the swatches share no drawable state.
        ShapeDrawable border = new ShapeDrawable(new OvalShape());
        border.setIntrinsicHeight(20);
        border.setIntrinsicWidth(20);
        border.setBounds(new Rect(0, 0, 20, 20));
        border.getPaint().setColor(swatchColor);

        ShapeDrawable centerCircle = new ShapeDrawable(new OvalShape());
        centerCircle.setIntrinsicHeight(5);
        centerCircle.setIntrinsicWidth(5);
        centerCircle.setBounds(new Rect(0, 0, 5, 5));
        centerCircle.getPaint().setColor(Color.WHITE);
        centerCircle.setPadding(10, 10, 10, 10);

        // LayerDrawable draws index 0 first, so the colour oval is painted over the white circle.
        Drawable[] layers = {centerCircle, border};
        LayerDrawable layerDrawable = new LayerDrawable(layers);
        colorView.setBackgroundDrawable(layerDrawable);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.color_picker_item_list, parent, false);
        return new ColorPickerAdapter.ColorHolder(view);
    }

    public interface OnColorSelectedListener {
    }

    public ColorPickerAdapter(@NonNull Context context, @NonNull List<Integer> colors) {
        this.inflater = LayoutInflater.from(context);
        this.colors = colors;
    }

    public class ColorHolder extends RecyclerView.ViewHolder {
        public View colorView;

        public ColorHolder(@NonNull View itemView) {
            super(itemView);
            this.colorView = itemView.findViewById(R.id.color_picker_view);
            itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (ColorPickerAdapter.this.listener != null) {
                        // The position is read at tap time rather than at bind time, so the colour
                        // matches the row's current place in the list.
                        int color = ColorPickerAdapter.this.colors.get(ColorHolder.this.getAdapterPosition());
                        // hide the keyboard and apply the picked colour to the edited text
                        EditActivity.EditColorListener colorListener = (EditActivity.EditColorListener) ColorPickerAdapter.this.listener;
                        ((InputMethodManager) colorListener.activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(colorListener.inputView.getWindowToken(), 0);
                        // The keyboard is hidden through the input view's window token before the
                        // colour is applied.
                        colorListener.textView.setTextColor(color);
                        // The colour is also stored on the activity, so the activity keeps the
                        // last picked value alongside the TextView.
                        colorListener.activity.textColor = color;
                    }

                }
            });
        }
    }
}
