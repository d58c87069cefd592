/*
 * Builds a bottom sheet from the dialog_menu layout by inflating one dialog_menu_item TextView per
 * string into llMenu, and wires every click to the IDialogMenu passed in. A row click calls
 * onClickMenu and then dismiss, which does not fire the cancel listener. The cancel button calls
 * cancel(), so it reaches the same OnCancelListener as back and an outside tap. All wiring happens
 * in the constructor, so the strings cannot be changed after it runs.
 */
package com.dorvalia.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvalia.common.R;

import java.util.List;

/**
 * 底部菜单：one row per string above a cancel button. A tapped row reports its index and closes
 * the menu; cancel, back and an outside tap report onCancel.
 */
public class DialogMenu extends Dialog {

    public interface IDialogMenu {
        void onCancel();

        /**
         * position is the index of the tapped string in the menus list, so the first row added
         * reports 0.
         */
        void onClickMenu(int position);
    }

    public DialogMenu(Context context, List<String> menus, final IDialogMenu iDialogMenu) {
        super(context, R.style.DarkFullScreenDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_menu, null);
        setContentView(view);

        LinearLayout llMenu = view.findViewById(R.id.llMenu);
        for (int i = 0; i < menus.size(); i++) {
            // Inflated with llMenu as parent but attachToRoot false, so the row takes llMenu's
            // layout params and is attached only by addView below.
            TextView tvMenu = (TextView) inflater.inflate(R.layout.dialog_menu_item, llMenu, false);
            tvMenu.setText(menus.get(i));
            // Copied into a final local so each anonymous listener keeps its own index; with three
            // strings the rows report 0, 1 and 2.
            final int position = i;
            tvMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    iDialogMenu.onClickMenu(position);
                    // dismiss rather than cancel, so choosing a row never also calls onCancel.
                    dismiss();
                }
            });
            llMenu.addView(tvMenu);
        }

        view.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() rather than dismiss() sends the button through the OnCancelListener
                // below, so button, back and outside tap all end in onCancel.
                cancel();
            }
        });
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                iDialogMenu.onCancel();
            }
        });

        // Pins the window to the bottom edge at full width and content height, with the bottom
        // slide animation style.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.DialogBottomAnimation);
    }
}
