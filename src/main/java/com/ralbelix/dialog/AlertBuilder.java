/*
 * Wraps an AlertDialog whose window content is replaced by one fixed layout, then offers chainable
 * setters that each reveal and fill one section of that layout. The constructor creates and shows
 * the dialog at once, looks up the sections and hides them, so a section appears only after its
 * setter runs. Message, custom, list and grid sections are capped at half the screen height,
 * either from an up-front row-height estimate or from a one-shot measurement after the first
 * layout. Buttons given no listener dismiss the dialog, and focusHandler polls every 100 ms until
 * the dialog is showing before it raises the keyboard or moves focus.
 */
package com.ralbelix.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.xw.repo.XEditText;
import com.ralbelix.R;
import com.ralbelix.util.DecimalTextWatcher;
import com.ralbelix.util.DensityUtils;
import com.ralbelix.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.zhanghai.android.materialprogressbar.IndeterminateHorizontalProgressDrawable;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * The two-argument AlertDialog.Builder constructor used in initDialog exists from API 11
 * (Honeycomb) onwards, hence the class-level requirement.
 */
@RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
public class AlertBuilder {
    /**
     * Set once in initDialog and never reassigned; resource and screen-size lookups go through
     * context, and all dialog calls go to this one dialog.
     */
    public Context context;
    public View contentView;
    public AlertDialog dialog;

    /**
     * Receives the raw text of the input field when the Enter button is pressed; the dialog is
     * dismissed right after the call.
     */
    public interface InputListener {
        void onInputConfirmed(String value);
    }

    /**
     * Used by the dismissing list variant: by the time onItemClick runs, dismiss has already been
     * called.
     */
    public interface ListItemListener {
        void onItemClick(AlertBuilder alertBuilder, int pos, String value);
    }

    /**
     * Used by the list and grid setters that keep the dialog open; closing it is up to the
     * listener, which gets the builder to call dismiss on.
     */
    public interface GridItemListener {
        void onItemSelected(AlertBuilder alertBuilder, int pos, String value);
    }

    /**
     * Gets the whole row map for the clicked position, not just the displayed field.
     */
    public interface HashMapItemListener {
        void onItemSelected(AlertBuilder alertBuilder, int pos, HashMap<String, String> item);
    }

    /**
     * Target of focusHandler message 10; showWithSoftInput sets it before posting that message.
     */
    private EditText focusedEdit;

    private MaterialProgressBar progressBar;
    private GridView gridView;
    private ListView listView;
    private TextView titleView, messageView;
    private LinearLayout buttonPanel;
    private Button positiveButton, negativeButton;
    private XEditText inputEdit;
    /**
     * focusView is the target of focusHandler message 11, set by showWithFocus before posting it.
     */
    private View titleLayout, focusView;
    private ScrollView messageScroll, customScroll;
    private FrameLayout customContainer;

    /**
     * A Dialog keeps a single dismiss listener, so this replaces the cleanup listener installed by
     * setCustomView, and setCustomView replaces one set here earlier.
     */
    public AlertBuilder setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        dialog.setOnDismissListener(dismissListener);
        return this;
    }

    /**
     * Reverses disableButtons: cancelling becomes possible again and both buttons are re-enabled;
     * their visibility is left as it was.
     */
    public void enableButtons() {
        setCancelable(true);
        positiveButton.setEnabled(true);
        negativeButton.setEnabled(true);
    }

    public AlertBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * The progress bar takes the place of the whole title area rather than sitting beside it.
     */
    public void showProgress() {
        titleLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Restores only the title container; titleView keeps its own visibility, so a title that was
     * never set stays hidden inside it.
     */
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
        titleLayout.setVisibility(View.VISIBLE);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Blocks both buttons and cancelling together, so the user can neither confirm nor cancel
     * until enableButtons runs; dismiss() still closes the dialog.
     */
    public void disableButtons() {
        setCancelable(false);
        positiveButton.setEnabled(false);
        negativeButton.setEnabled(false);
    }

    /**
     * Everything is built and shown here, so the dialog is on screen as soon as the builder
     * exists. Must run on a thread with a Looper, because focusHandler is created with the
     * no-argument Handler constructor during field initialization.
     */
    public AlertBuilder(Context context) {
        initDialog(context, 0);
    }

    /**
     * Only restyles with white text on the primary background; text, visibility and listener stay
     * as setNegativeButton left them, so the order of the two calls does not matter.
     */
    public AlertBuilder styleNegativeButton() {
        negativeButton.setTextColor(Color.parseColor("#ffffff"));
        negativeButton.setBackgroundResource(R.drawable.primary_button_sdl_background);
        return this;
    }

    public AlertBuilder stylePositiveButton() {
        positiveButton.setTextColor(Color.parseColor("#ffffff"));
        positiveButton.setBackgroundResource(R.drawable.primary_button_sdl_background);
        return this;
    }

    /**
     * Like stylePositiveButton but with the green background; whichever of the two runs last
     * decides the look.
     */
    public AlertBuilder highlightPositiveButton() {
        positiveButton.setTextColor(Color.parseColor("#ffffff"));
        positiveButton.setBackgroundResource(R.drawable.green_button_sdl_background);
        return this;
    }

    /**
     * The dialog is already showing from the constructor; this returns the builder for chaining.
     */
    public AlertBuilder show() {
        this.dialog.show();
        return this;
    }

    /**
     * Returns the field even when no setInput call has made it visible.
     */
    public EditText getInputEdit() {
        return inputEdit;
    }

    /**
     * The layout is inflated with a null parent because it becomes the window's root content; the
     * lint warning for that is suppressed.
     */
    @SuppressLint("InflateParams")
    private void initDialog(Context context, int themeId) {
        this.context = context;
        // Theme id 0 lets AlertDialog fall back to the alert dialog theme resolved from the
        // context.
        dialog = new AlertDialog.Builder(context, themeId).create();
        // show() runs before the content is replaced: AlertDialog installs its own content when
        // first shown, which would overwrite a layout set earlier.
        dialog.show();
        Window window = dialog.getWindow();

        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_alert_sdl, null);
        window.setContentView(contentView);
        // let the dialog take focus so the soft keyboard can be shown
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Asks for the soft keyboard to be visible whenever this window gains focus.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // once the dialog window goes away, pending focus attempts are dropped
        window.getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                // Without this, a message 10 or 11 whose dialog was dismissed before it reported
                // showing would keep re-posting itself every 100 ms.
                focusHandler.removeCallbacksAndMessages(null);
            }
        });


        // Window.findViewById searches the content just set, so these lookups must come after
        // setContentView.
        titleView = window.findViewById(R.id.title);
        titleLayout = window.findViewById(R.id.alert_title_container);
        negativeButton = window.findViewById(R.id.button_negative);
        messageScroll = window.findViewById(R.id.alert_message_scroll);
        messageView = window.findViewById(R.id.message);
        listView = window.findViewById(R.id.alert_list);
        gridView = window.findViewById(R.id.alert_grid);
        inputEdit = window.findViewById(R.id.alert_input);
        customScroll = window.findViewById(R.id.alert_custom_scroll);
        customContainer = window.findViewById(R.id.alert_custom_content);
        buttonPanel = window.findViewById(R.id.alert_button_panel);
        positiveButton = window.findViewById(R.id.button_positive);
        progressBar = window.findViewById(R.id.progressBar);
        progressBar.setIndeterminateDrawable(new IndeterminateHorizontalProgressDrawable(context));

        // hide everything until it is set
        titleView.setVisibility(View.GONE);
        titleLayout.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        messageScroll.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        gridView.setVisibility(View.GONE);
        inputEdit.setVisibility(View.GONE);
        customContainer.setVisibility(View.GONE);
        // The button panel stays hidden until the first setPositiveButton or setNegativeButton
        // call, so a dialog without buttons shows no empty panel.
        buttonPanel.setVisibility(View.GONE);
        positiveButton.setVisibility(View.GONE);
        negativeButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);

    }

    /**
     * A null title leaves the title hidden; an empty string still shows an empty title bar.
     */
    public AlertBuilder setTitle(String title) {
        if (title != null) {
            titleView.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }

        return this;
    }

    public AlertBuilder setTitle(int titleId) {
        // 0 is treated as no resource and leaves the title hidden.
        if (titleId != 0) {
            titleLayout.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(titleId);
        }

        return this;
    }

    /**
     * Unlike the String overload, this one registers no height cap, so a long resource message
     * keeps the scroll area at its natural height.
     */
    public AlertBuilder setMessage(int messageId) {
        if (messageId != 0) {
            messageScroll.setVisibility(View.VISIBLE);
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(messageId);
        }
        return this;
    }

    public AlertBuilder setMessage(String message) {
        if (message != null) {
            messageScroll.setVisibility(View.VISIBLE);
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);

            // The height is only known after layout, so the cap is checked in a global layout
            // listener that removes itself on its first call and runs once.
            messageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    messageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
                    // For example, a 1920 px high screen gives a limit of 960 px: a message
                    // measuring 1300 px gets a 960 px scroll area and scrolls, one measuring 500
                    // px keeps its natural height.
                    int limit = (int) ((double) screenHeight * 0.50);
                    if (messageView.getMeasuredHeight() > limit) {
                        ViewGroup.LayoutParams layoutParams = messageScroll.getLayoutParams();
                        layoutParams.height = limit;
                        messageScroll.setLayoutParams(layoutParams);
                    }
                }
            });
        }
        return this;
    }

    /**
     * A view can have only one parent, so the dismiss listener empties the container, letting the
     * caller attach the same view elsewhere after the dialog closes.
     */
    public AlertBuilder setCustomView(View view) {
        setCustomView2(view);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (AlertBuilder.this.customContainer != null) {
                    AlertBuilder.this.customContainer.removeAllViews();
                }
            }
        });
        return this;
    }

    /**
     * Adds the view without the dismiss cleanup; each call appends another view to the container
     * rather than replacing the previous one.
     */
    public AlertBuilder setCustomView2(View view) {
        if (view != null) {
            messageView.setVisibility(View.GONE);
            customScroll.setVisibility(View.VISIBLE);
            customContainer.setVisibility(View.VISIBLE);
            customContainer.addView(view);
            customContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    customContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
                    int limit = (int) ((double) screenHeight * 0.50);
                    // Same half-screen cap as setMessage, measured on the container and applied to
                    // the surrounding customScroll.
                    if (customContainer.getMeasuredHeight() > limit) {
                        ViewGroup.LayoutParams layoutParams = customScroll.getLayoutParams();
                        layoutParams.height = limit;
                        customScroll.setLayoutParams(layoutParams);
                    }
                }
            });
        }
        return this;
    }

    /**
     * Only a null inputValue skips this; the field becomes a single-line decimal number field.
     * listener must be non-null, because the Enter button calls it directly.
     */
    public AlertBuilder setInput(int inputHintId, String inputValue, final InputListener listener) {
        if (inputValue != null) {
            inputEdit.setSingleLine();
            inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            inputEdit.setHint(inputHintId);
            inputEdit.setText(inputValue);
            inputEdit.setVisibility(View.VISIBLE);
            DecimalTextWatcher.attach(inputEdit);
            setPositiveButton(R.string.ACTION_ENTER, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onInputConfirmed(inputEdit.getText().toString());
                    dismiss();
                }
            });
            // Styling after setPositiveButton only changes the look; the Cancel button gets no
            // listener and so just dismisses.
            this.stylePositiveButton();
            setNegativeButton(R.string.ACTION_CANCEL, null);
        }
        return this;
    }

    /**
     * Needs both hint and value non-null; unlike the resource-hint overload, it keeps the field's
     * layout-defined input type and attaches no decimal watcher.
     */
    public AlertBuilder setInput(String inputHint, String inputValue, final InputListener listener) {
        if (inputHint != null && inputValue != null) {
            inputEdit.setHint(inputHint);
            inputEdit.setText(inputValue);
            inputEdit.setVisibility(View.VISIBLE);
            setPositiveButton(R.string.ACTION_ENTER, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onInputConfirmed(inputEdit.getText().toString());
                    dismiss();
                }
            });
            this.stylePositiveButton();
            setNegativeButton(R.string.ACTION_CANCEL, null);
        }
        return this;
    }

    /**
     * Starts with an empty value and goes through the String overload, so no numeric input type is
     * set.
     */
    public AlertBuilder setInputHint(int inputHintId, final InputListener listener) {
        setInput(context.getString(inputHintId), "", listener);
        return this;
    }

    /**
     * Starts with an empty value and goes through the resource overload, so the field accepts
     * decimal numbers only.
     */
    public AlertBuilder setInputHintRes(int inputHintId, final InputListener listener) {
        setInput(inputHintId, "", listener);
        return this;
    }

    /**
     * Copies the array into an ArrayList so the list overload, whose click handler indexes that
     * list, can be reused.
     */
    public AlertBuilder setListItems(String[] listItems, final GridItemListener listener) {
        if (listItems != null) {
            ArrayList<String> list = new ArrayList<>();
            for (String item : listItems) {
                list.add(item);
            }
            setListItems(list, listener);
        }
        return this;
    }

    /**
     * The dialog stays open on click; an empty list still shows the list area, with no rows.
     */
    public AlertBuilder setListItems(final ArrayList<String> listItems, final GridItemListener listener) {
        if (listItems != null) {
            listView.setVisibility(View.VISIBLE);
            // The height is estimated at 45 dp per row before anything is drawn. At density 3 that
            // is 135 px, so 10 rows need 1350 px, more than the 960 px limit of a 1920 px screen,
            // and the list is capped at 960 px and scrolls.
            final int itemHeight = DensityUtils.dp2px(context, 45);
            int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
            int limit = (int) ((double) screenHeight * 0.50);
            if ((itemHeight * listItems.size()) > limit) {
                ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
                layoutParams.height = limit;
                listView.setLayoutParams(layoutParams);
            }

            // The adapter and the click handler share listItems, so the clicked position indexes
            // the same entry that was drawn.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.view_alert_list_item_sdl, listItems);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int itemIndex, long l) {
                    listener.onItemSelected(AlertBuilder.this, itemIndex, listItems.get(itemIndex));
                }
            });
        }
        return this;
    }

    public AlertBuilder setListItemsAndDismiss(String[] listItems, final ListItemListener listener) {
        if (listItems != null) {
            ArrayList<String> list = new ArrayList<>();
            for (String item : listItems) {
                list.add(item);
            }
            setListItemsAndDismiss(list, listener);
        }
        return this;
    }

    public AlertBuilder setListItemsAndDismiss(final ArrayList<String> listItems, final ListItemListener listener) {
        if (listItems != null) {
            listView.setVisibility(View.VISIBLE);
            final int itemHeight = DensityUtils.dp2px(context, 45);
            int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
            int limit = (int) ((double) screenHeight * 0.50);
            if ((itemHeight * listItems.size()) > limit) {
                ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
                layoutParams.height = limit;
                listView.setLayoutParams(layoutParams);
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.view_alert_list_item_sdl, listItems);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int itemIndex, long l) {
                    // Dismiss is called before the listener, so the listener runs after this
                    // dialog has started closing.
                    dismiss();
                    listener.onItemClick(AlertBuilder.this, itemIndex, listItems.get(itemIndex));
                }
            });
        }
        return this;
    }

    public AlertBuilder setGridItems(String[] listItems, final GridItemListener listener) {
        if (listItems != null) {
            ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < listItems.length; i++) {
                list.add(listItems[i]);
            }
            setGridItems(list, listener);
        }
        return this;
    }

    public AlertBuilder setGridItems(final ArrayList<String> listItems, final GridItemListener listener) {
        if (listItems != null) {
            gridView.setVisibility(View.VISIBLE);
            final int itemHeight = DensityUtils.dp2px(context, 60);

            // Rows are counted at three items per row, rounded up: 7 items give 7 / 3 = 2 plus one
            // for the remainder, so 3 rows of 60 dp.
            int rows = listItems.size() % 3 == 0 ? listItems.size() / 3 : listItems.size() / 3 + 1;

            int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
            int limit = (int) ((double) screenHeight * 0.50);
            if ((itemHeight * rows) > limit) {
                ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
                layoutParams.height = limit;
                gridView.setLayoutParams(layoutParams);
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.view_alert_grid_item_sdl, listItems);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    listener.onItemSelected(AlertBuilder.this, i, listItems.get(i));
                }
            });
        }
        return this;
    }

    public AlertBuilder setMapItems(final List<HashMap<String, String>> items, String displayField, final HashMapItemListener listener) {
        // Unlike setListItems, an empty list leaves the list hidden.
        if (items != null && items.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            final int itemHeight = DensityUtils.dp2px(context, 45);
            int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
            int limit = (int) ((double) screenHeight * 0.50);
            if ((itemHeight * items.size()) > limit) {
                ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
                layoutParams.height = limit;
                listView.setLayoutParams(layoutParams);
            }

            // SimpleAdapter shows only the value stored under displayField in each row's tv_item;
            // the listener still receives the full map at that position.
            SimpleAdapter adapter = new SimpleAdapter(context, items, R.layout.view_alert_list_item_sdl,
                    new String[]{displayField},
                    new int[]{R.id.tv_item});
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int itemIndex, long l) {
                    listener.onItemSelected(AlertBuilder.this, itemIndex, items.get(itemIndex));
                }
            });
        }
        return this;
    }

    /**
     * The listener type picks the behaviour: a GridItemListener keeps the dialog open, a
     * ListItemListener has it dismissed before the callback.
     */
    public AlertBuilder setItems(ArrayList<String> listItems, GridItemListener listener) {
        return setListItems(listItems, listener);
    }

    public AlertBuilder setItems(String[] listItems, GridItemListener listener) {
        return setListItems(listItems, listener);
    }

    public AlertBuilder setItems(String[] listItems, ListItemListener listener) {
        return setListItemsAndDismiss(listItems, listener);
    }

    public AlertBuilder setItems(List<HashMap<String, String>> items, String displayField, HashMapItemListener listener) {
        return setMapItems(items, displayField, listener);
    }

    /** The dialog is built in the constructor, so this only hands the builder on. */
    public AlertBuilder build() {
        return this;
    }

    public AlertBuilder create() {
        return build();
    }

    public AlertBuilder hideTitle() {
        titleLayout.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        return this;
    }

    public AlertBuilder showButtons() {
        buttonPanel.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertBuilder hideButtons() {
        buttonPanel.setVisibility(View.GONE);
        return this;
    }

    /**
     * Puts the Cancel label on the positive button slot with no listener, so tapping it only
     * dismisses.
     */
    public AlertBuilder addCancelButton() {
        setPositiveButton(R.string.ACTION_CANCEL, null);
        return this;
    }

    /**
     * Puts the OK label on the negative button slot, dismissing on tap.
     */
    public AlertBuilder addDefaultNegativeButton() {
        setNegativeButton(R.string.ACTION_OK, null);
        return this;
    }

    public AlertBuilder showDefaultTitle() {
        titleLayout.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(R.string.TITLE_HINT);
        return this;
    }

    public AlertBuilder setNegativeButton(int titleId, View.OnClickListener listener) {
        setNegativeButton(context.getString(titleId), listener);
        return this;
    }

    /**
     * The panel is made visible on every call, even when the title is empty and the button itself
     * stays hidden. A null listener makes the button dismiss; a given listener replaces that, so
     * it must call dismiss itself if the dialog should close.
     */
    public AlertBuilder setNegativeButton(String title, View.OnClickListener listener) {
        if (!buttonPanel.isShown()) {
            buttonPanel.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(title)) {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(title);
            if (listener == null) {
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
            } else {
                negativeButton.setOnClickListener(listener);
            }
        }

        return this;
    }

    public AlertBuilder setPositiveButton(int titleId, View.OnClickListener listener) {
        setPositiveButton(context.getString(titleId), listener);
        return this;
    }

    /**
     * Fills the negative button slot with the OK label and the listener; the positive button is
     * not touched.
     */
    public AlertBuilder setPositiveButton(View.OnClickListener listener) {
        setNegativeButton(R.string.ACTION_OK, listener);
        return this;
    }

    /**
     * Mirrors setNegativeButton for the positive button: a null listener dismisses, and a given
     * listener is responsible for closing.
     */
    public AlertBuilder setPositiveButton(String title, View.OnClickListener listener) {
        if (!buttonPanel.isShown()) {
            buttonPanel.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(title)) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setText(title);
            if (listener == null) {
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
            } else {
                positiveButton.setOnClickListener(listener);
            }
        }

        return this;
    }

    // retries every 100 ms until the dialog is showing
    @SuppressLint("HandlerLeak")
    private Handler focusHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Message 10 raises the keyboard on focusedEdit and message 11 moves focus to
            // focusView. While the dialog is not yet showing, each re-posts itself 100 ms later,
            // and the detach listener from initDialog ends that loop.
            switch (message.what) {
                case 10:
                    if (dialog.isShowing())
                        KeyboardUtils.showSoftInput2(focusedEdit);
                    else {
                        focusHandler.sendEmptyMessageDelayed(10, 100);
                    }
                    break;
                case 11:
                    if (dialog.isShowing())
                        focusView.requestFocus();
                    else {
                        focusHandler.sendEmptyMessageDelayed(11, 100);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The first keyboard attempt happens 100 ms after show(), then repeats at the same interval
     * until the dialog reports showing.
     */
    public AlertBuilder showWithSoftInput(EditText editText) {
        focusedEdit = editText;
        this.dialog.show();
        focusHandler.sendEmptyMessageDelayed(10, 100);
        return this;
    }

    /**
     * Same retry scheme as showWithSoftInput, but it only requests focus and does not force the
     * keyboard.
     */
    public AlertBuilder showWithFocus(View view) {
        focusView = view;
        this.dialog.show();
        focusHandler.sendEmptyMessageDelayed(11, 100);
        return this;
    }
}
