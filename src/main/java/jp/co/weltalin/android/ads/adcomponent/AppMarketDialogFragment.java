/*
 * Asks the user to confirm before leaving for an app market. The LP_URL, INTENT and EXTRANAME
 * arguments are read from the fragment's Bundle, OK passes them unchanged to
 * BrowserOpenUtil.openUrl, and Cancel only closes the dialog.
 */
package jp.co.weltalin.android.ads.adcomponent;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.WindowManager;

import jp.co.weltalin.android.ads.sharedlib.util.BrowserOpenUtil;

//fragment must have a default constructor
public class AppMarketDialogFragment extends DialogFragment {
    
    
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        
        // Arguments must be set before the dialog is shown, since a missing Bundle throws
        // NullPointerException here. A missing key yields null, which openUrl handles as "no
        // intent" or "use data".
        Bundle args = getArguments();
        final String lpUrl = args.getString("LP_URL");
        final Intent locResolver = (Intent)args.getParcelable("INTENT");
        final String lpExtraName = args.getString("EXTRANAME");
        
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_TRADITIONAL);
        builder.setMessage("アプリマーケットを起動します。");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            
            @Override
            public void onClick(DialogInterface dialog, int which) {
                BrowserOpenUtil.openUrl(getActivity(), lpUrl, locResolver, lpExtraName);                            
            }
        });
        // A null listener makes this button only dismiss the dialog.
        builder.setNegativeButton("キャンセル",  null);
        Dialog dialog = builder.create();
        // Sizes the dialog window to its content instead of the default width.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

}
