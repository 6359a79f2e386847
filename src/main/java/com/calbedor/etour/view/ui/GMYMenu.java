/*
 * Popup grid menu shown at the bottom of the screen. The constructor builds a SimpleAdapter from
 * parallel label and icon arrays, wraps the grid in a focusable full-width PopupWindow, and
 * installs MenuKeyListener so the menu and back keys close it. setView must supply the anchor
 * before show is called; show, dismiss and isShowing then control the popup.
 */
package com.calbedor.etour.view.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import com.calbedor.etour.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GMYMenu {
  PopupWindow popup = null;
  private Context context = null;
  private View anchorView = null;
  
  public GMYMenu(Context context, int[] icons, String[] labels,
      AdapterView.OnItemClickListener listener) {
    this.context = context;
    LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View root = inflater.inflate(R.layout.global_menu, null);
    GridView grid = (GridView) root.findViewById(R.id.gridviewGlobalMenuItems);
    SimpleAdapter adapter = createAdapter(labels, icons);
    grid.setAdapter(adapter);
    if (listener != null) {
      grid.setOnItemClickListener(listener);
    }
    // Focusable (the last argument), so key presses go to the grid inside the popup, where
    // MenuKeyListener handles them.
    this.popup = new PopupWindow(root, ViewGroup.LayoutParams.FILL_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, true);
    this.popup.setAnimationStyle(android.R.style.Animation_Translucent);
    grid.setOnKeyListener(new MenuKeyListener(this));
  }

  @SuppressWarnings({ "rawtypes", "unchecked" })
  private SimpleAdapter createAdapter(String[] labels, int[] icons) {
    List menuList = new ArrayList();
    // The loop runs over labels, so icons needs at least as many entries. Each row maps itemImage
    // and itemText to the item layout's image and text views.
    for (int i = 0; i < labels.length; i++) {
      HashMap map = new HashMap();
      map.put("itemImage", Integer.valueOf(icons[i]));
      map.put("itemText", labels[i]);
      menuList.add(map);
    }
    return new SimpleAdapter(this.context, menuList,
        R.layout.global_menu_item, new String[] { "itemImage", "itemText" },
        new int[] { R.id.imageViewGlobalMenuItem,
            R.id.textViewGlobalMenuItem});
  }

  public final void show() {
    // Guarded so that a repeated call while the menu is open does nothing.
    if ((this.popup != null) && (!this.popup.isShowing())) {
      // The y offset raises the popup by the anchor's height.
      this.popup.showAtLocation(this.anchorView, Gravity.BOTTOM, 0, this.anchorView
          .getHeight());
    }
  }

  public final void dismiss() {
    if ((this.popup != null) && (this.popup.isShowing()))
      this.popup.dismiss();
  }

  public final boolean isShowing() {
    return this.popup.isShowing();
  }

  public void setOutsideTouchable(boolean touchable) {
    // PopupWindow processes outside touches through its background, so a transparent drawable is
    // set before outside touches are enabled.
    this.popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    this.popup.setOutsideTouchable(touchable);
  }

  public void setView(View view) {
    this.anchorView = view;
  }
}
