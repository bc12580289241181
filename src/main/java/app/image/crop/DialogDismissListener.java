/*
 * Dialog click handler with an empty body, so clicks run no code.
 */
package app.image.crop;

import android.content.DialogInterface;

public class DialogDismissListener implements DialogInterface.OnClickListener 
{
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
