/*
 * Stand-in for material-dialogs 0.9's MaterialDialog (its Android build targets the old support
 * library): the Builder calls this app makes, shown on a plain AlertDialog. A list dialog calls
 * back with the tapped row and closes; an input dialog calls back with the text on its positive
 * button, which accepts no empty text unless allowed.
 */
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

/**
 * The library's MaterialDialog is its own Dialog subclass, with a RecyclerView list and an input
 * field under the library's ids. This stub extends the platform AlertDialog and uses a ListView
 * with android.R.id.list and an EditText with android.R.id.input.
 */
public class MaterialDialog extends AlertDialog {

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    public interface InputCallback {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    private EditText input;

    MaterialDialog(Context context) {
        super(context);
    }

    private boolean hasInput() {
        return input.getText().toString().trim().length() > 0;
    }

    public static class Builder {
        private final Context context;
        private CharSequence title, positiveText, negativeText, hint, prefill;
        private CharSequence[] items;
        private ListCallback listCallback;
        private InputCallback inputCallback;
        private boolean allowEmptyInput;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder items(CharSequence... items) {
            this.items = items;
            return this;
        }

        public Builder itemsCallback(ListCallback callback) {
            this.listCallback = callback;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder input(CharSequence hint, CharSequence prefill, boolean allowEmptyInput, InputCallback callback) {
            this.hint = hint;
            this.prefill = prefill;
            this.allowEmptyInput = allowEmptyInput;
            this.inputCallback = callback;
            return this;
        }

        /**
         * Unlike the library's Builder, this one has no show(), so show() has to be called on the
         * dialog that build returns.
         */
        public MaterialDialog build() {
            final MaterialDialog dialog = new MaterialDialog(context);
            dialog.setTitle(title);
            if (items != null) {
                ListView list = new ListView(context);
                list.setId(android.R.id.list);
                list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
                list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (listCallback != null)
                            listCallback.onSelection(dialog, view, position, items[position]);
                        dialog.dismiss();
                    }
                });
                dialog.setView(list);
            }
            if (inputCallback != null) {
                dialog.input = new EditText(context);
                dialog.input.setId(android.R.id.input);
                dialog.input.setHint(hint);
                dialog.input.setText(prefill);
                dialog.setView(dialog.input);
            }
            if (negativeText != null)
                dialog.setButton(BUTTON_NEGATIVE, negativeText, (DialogInterface.OnClickListener) null);
            if (positiveText != null)
                dialog.setButton(BUTTON_POSITIVE, positiveText, (DialogInterface.OnClickListener) null);
            dialog.setOnShowListener(new OnShowListener() {
                @Override
                public void onShow(DialogInterface d) {
                    final Button positive = dialog.getButton(BUTTON_POSITIVE);
                    if (positive == null || dialog.input == null)
                        return;
                    positive.setEnabled(allowEmptyInput || dialog.hasInput());
                    dialog.input.addTextChangedListener(new TextWatcher() {
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        public void afterTextChanged(Editable s) {
                            positive.setEnabled(allowEmptyInput || dialog.hasInput());
                        }
                    });
                    positive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!allowEmptyInput && !dialog.hasInput())
                                return;
                            inputCallback.onInput(dialog, dialog.input.getText());
                            dialog.dismiss();
                        }
                    });
                }
            });
            return dialog;
        }
    }
}
