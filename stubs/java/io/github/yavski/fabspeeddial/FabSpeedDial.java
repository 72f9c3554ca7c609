/*
 * Stand-in for FabSpeedDial (io.github.yavski.fabspeeddial): a floating button that opens the menu of
 * its app:fabMenu attribute as a column of buttons and reports the chosen item (app:fabGravity is accepted).
 */
package io.github.yavski.fabspeeddial;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.internal.NavigationMenu;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.view.SupportMenuInflater;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belritia.messenger18.R;

public class FabSpeedDial extends LinearLayout {

    private final int menuRes;
    private final LinearLayout items;
    private MenuListener menuListener;

    public interface MenuListener {
        boolean onPrepareMenu(NavigationMenu navigationMenu);

        boolean onMenuItemSelected(MenuItem menuItem);

        void onMenuClosed();
    }

    public FabSpeedDial(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FabSpeedDial);
        menuRes = a.getResourceId(R.styleable.FabSpeedDial_fabMenu, 0);
        a.recycle();
        setOrientation(VERTICAL);
        setGravity(Gravity.END);
        items = new LinearLayout(context);
        items.setOrientation(VERTICAL);
        items.setGravity(Gravity.END);
        addView(items);
        FloatingActionButton fab = new FloatingActionButton(context);
        // The icon is fixed here, while the library lets a layout attribute set it.
        fab.setImageResource(android.R.drawable.ic_input_add);
        fab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (items.getChildCount() > 0) closeMenu();
                else openMenu();
            }
        });
        addView(fab);
    }

    public void setMenuListener(MenuListener menuListener) {
        this.menuListener = menuListener;
    }

    private void openMenu() {
        NavigationMenu menu = new NavigationMenu(getContext());
        new SupportMenuInflater(getContext()).inflate(menuRes, menu);
        if (menuListener != null && !menuListener.onPrepareMenu(menu)) return;
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (!item.isVisible()) continue;
            // Items appear as plain text buttons with no icon or animation, unlike the library's
            // labelled mini buttons.
            Button button = new Button(getContext());
            button.setText(item.getTitle());
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Choosing an item leaves the buttons shown, while the library closes the menu
                    // when an item is chosen.
                    if (menuListener != null) menuListener.onMenuItemSelected(item);
                }
            });
            items.addView(button);
        }
    }

    public void closeMenu() {
        if (items.getChildCount() == 0) return;
        items.removeAllViews();
        if (menuListener != null) menuListener.onMenuClosed();
    }
}
