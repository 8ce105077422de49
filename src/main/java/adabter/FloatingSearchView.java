/*
 * A vertical LinearLayout that inflates the search layout, then wires the navigation icon, the
 * text field, an action menu and a suggestion RecyclerView to three listener interfaces. Giving
 * the text field focus activates the bar. Activation shows the suggestions container, focuses the
 * field and raises the keyboard. Deactivation hides the container, moves focus to the bar itself
 * and hides the keyboard. A keyboard search action or an Enter key press reports the untrimmed
 * text, but only when the trimmed text is not empty. The remaining methods forward adapter,
 * animator, text, colour and menu settings to the inner views.
 */
package adabter;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.widget.ActionMenuView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import brivolin.nij.com.hdvideo.R;

/**
 * The search bar: a navigation icon, the text field and an action menu (fsv_search_menu), with
 * the suggestion list below it while the bar is activated.
 */
public class FloatingSearchView extends LinearLayout {

    /**
     * Called when the navigation icon is tapped; nothing happens while no listener is set.
     */
    public interface OnIconClickListener {
        void onNavigationClick();
    }

    /**
     * Receives the field's live text, untrimmed, e.g. "  cats " is passed as is.
     */
    public interface OnSearchListener {
        void onSearchAction(CharSequence query);
    }

    /**
     * Called for every focus change of the text field, after the bar has been activated on a gain.
     */
    public interface OnSearchFocusChangedListener {
        void onFocusChanged(boolean focused);
    }

    private final ImageView navigationView;
    private final EditText searchText;
    private final ActionMenuView actionMenu;
    /**
     * Visible only while the bar is activated; hidden views keep their suggestions.
     */
    private final View suggestionsContainer;
    private final RecyclerView suggestionsList;
    private OnIconClickListener iconClickListener;
    private OnSearchListener searchListener;
    private OnSearchFocusChangedListener focusChangedListener;

    public FloatingSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The bar itself takes the focus when it closes, so the text field does not get it back.
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Attaching to this view is needed before the findViewById lookups below can find the
        // children.
        LayoutInflater.from(context).inflate(R.layout.fsv_floating_search_layout, this, true);
        navigationView = findViewById(R.id.fsv_search_action_navigation);
        searchText = findViewById(R.id.fsv_search_text);
        actionMenu = findViewById(R.id.fsv_search_action_menu);
        suggestionsContainer = findViewById(R.id.fsv_suggestions_container);
        suggestionsList = findViewById(R.id.fsv_suggestions_list);
        // The list lays out no rows until it has a layout manager.
        suggestionsList.setLayoutManager(new LinearLayoutManager(context));
        // The items go into the ActionMenuView's own menu, the same one getMenu returns.
        new SupportMenuInflater(context).inflate(R.menu.fsv_search_menu, actionMenu.getMenu());

        navigationView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iconClickListener != null) {
                    iconClickListener.onNavigationClick();
                }
            }
        });
        searchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // The event is null for plain IME actions; an Enter key counts only on
                // ACTION_DOWN, so one press is handled once and not again on key up.
                boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN;
                // Returning false leaves other editor actions to default handling.
                if (actionId != EditorInfo.IME_ACTION_SEARCH && !enter) {
                    return false;
                }
                // A blank query such as "   " trims to length 0, so no search is sent, yet the
                // action is still consumed by returning true.
                if (searchListener != null && getText().toString().trim().length() > 0) {
                    searchListener.onSearchAction(getText());
                }
                return true;
            }
        });
        searchText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The isActivated check avoids rerunning setActivated, which itself requests focus
                // for the field.
                if (hasFocus && !isActivated()) {
                    setActivated(true);
                }
                if (focusChangedListener != null) {
                    focusChangedListener.onFocusChanged(hasFocus);
                }
            }
        });
    }

    /**
     * Opens the bar (suggestions shown, text field focused, keyboard up) or closes it.
     */
    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);
        // setActivated can run before the constructor has assigned the views; then only the
        // activated state changes.
        if (suggestionsContainer == null) {
            return;
        }
        suggestionsContainer.setVisibility(activated ? VISIBLE : GONE);
        InputMethodManager keyboard = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (activated) {
            // The field takes focus before showSoftInput, since the keyboard is shown for that
            // view.
            searchText.requestFocus();
            keyboard.showSoftInput(searchText, 0);
        } else {
            // Focus moves to the bar, which the constructor made focusable, so the field loses it
            // and the focus listener reports false.
            requestFocus();
            keyboard.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        suggestionsList.setAdapter(adapter);
    }

    /**
     * Any RecyclerView.ItemAnimator is accepted, for example a subclass of BaseItemAnimator for
     * the suggestion rows.
     */
    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        suggestionsList.setItemAnimator(animator);
    }

    public void setTextColor(int color) {
        searchText.setTextColor(color);
    }

    /** This bar has no logo: there is nothing to show or hide. */
    public void showLogo(boolean show) {
    }

    public void showIcon(boolean show) {
        // GONE takes the icon out of the layout, not just out of sight.
        navigationView.setVisibility(show ? VISIBLE : GONE);
    }

    public Menu getMenu() {
        return actionMenu.getMenu();
    }

    public void setOnMenuItemClickListener(ActionMenuView.OnMenuItemClickListener listener) {
        actionMenu.setOnMenuItemClickListener(listener);
    }

    public void setOnIconClickListener(OnIconClickListener listener) {
        iconClickListener = listener;
    }

    public void setOnSearchListener(OnSearchListener listener) {
        searchListener = listener;
    }

    public void setOnSearchFocusChangedListener(OnSearchFocusChangedListener listener) {
        focusChangedListener = listener;
    }

    public void addTextChangedListener(TextWatcher watcher) {
        searchText.addTextChangedListener(watcher);
    }

    /**
     * Returns the field's live text, so later edits show through a reference kept by the caller.
     */
    public CharSequence getText() {
        return searchText.getText();
    }

    public void setText(CharSequence text) {
        searchText.setText(text);
    }
}
