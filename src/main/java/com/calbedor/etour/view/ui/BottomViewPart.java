/*
 * Builds the app's bottom navigation bar and its popup menu for a given screen. The constructor
 * inflates the bar layout, records the host class name, and creates a GMYMenu from the parallel
 * menuIcons and menuLabels arrays, anchored to the global_menu view. It then highlights the button
 * matching the host and attaches BarClickListener to all four buttons. Hosts add getRoot() to
 * their layout rather than this View itself, and call showMenu or hideMenu. BarClickListener and
 * MenuItemClickListener read className, context, menuIcons and pendingIntent directly.
 */
package com.calbedor.etour.view.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calbedor.etour.R;

import net.youmi.android.ab;

import unnamed.Logger;

public class BottomViewPart extends View {
  static {
    // Runs once when the class is loaded, before any bar is constructed, and passes Logger.debug
    // as the last argument.
    ab.a("YOUR_APP_ID", "YOUR_APP_SECRET", Logger.debug);   
  }

  private LinearLayout menuView;
  private GMYMenu menu;

  /**
   * Fully qualified class name of the host. Substring checks on it pick the highlighted button and
   * suppress navigation to the current screen.
   */
  String className;
  /**
   * Parallel to menuLabels by index. MenuItemClickListener switches on these ids, so the entry
   * order sets both the menu layout and each item's action.
   */
  int[] menuIcons = { R.drawable.arrow_right, R.drawable.icon_help,
      R.drawable.sidemenu_icon_setting, R.drawable.icon_24 };
  private String[] menuLabels = { "反馈", "关于", "设置", "退出" };

  private LinearLayout root;
  private LinearLayout homeButton;
  private LinearLayout sortButton;
  private LinearLayout storeButton;
  private LinearLayout menuButton;

  private ImageView homeIcon;
  private ImageView sortIcon;
  private ImageView storeIcon;
  private ImageView menuIcon;

  private boolean menuEnabled = false;

  private View.OnClickListener clickListener = new BarClickListener(this);
  private AdapterView.OnItemClickListener menuItemListener = new MenuItemClickListener(this);
  Context context;
  Intent pendingIntent = null;

  /**
   * 构造函数
   * 
   * @param context
   *          上下文对象
   */
  public BottomViewPart(Context context) {
    super(context);
    this.context = context;
    LayoutInflater inflater = LayoutInflater.from(context);
    root = (LinearLayout) inflater.inflate(R.layout.bottom_bar, null);
    root.setFocusable(true);
    this.className = context.getClass().getName();
    menuView = (LinearLayout) root.findViewById(R.id.global_menu);
    // menuItemListener is already set here because field initialisers run before the constructor
    // body.
    menu = new GMYMenu(context, menuIcons, menuLabels, menuItemListener);
    // The menu anchors to this view and uses its height as the vertical offset, so setView must
    // come before any show.
    menu.setView(menuView);
    menu.setOutsideTouchable(true);
    initBottomBarItem();

  }

  public final View getRoot() {
    return root;
  }
  
  /**
   * 初始化
   */
  private void initBottomBarItem() {

    this.homeButton = (LinearLayout) root.findViewById(R.id.imagebHome);
    this.sortButton = (LinearLayout) root.findViewById(R.id.temp);
    this.storeButton = (LinearLayout) root.findViewById(R.id.imagebStore);
    this.menuButton = (LinearLayout) root.findViewById(R.id.imageGlobalMenu);

    this.homeIcon = (ImageView) root.findViewById(R.id.imagebHomeIcon);
    this.sortIcon = (ImageView) root.findViewById(R.id.temp2);
    this.storeIcon = (ImageView) root.findViewById(R.id.imagebStoreIcon);
    this.menuIcon = (ImageView) root.findViewById(R.id.imageGlobalMenu_pic);

    // 初始化主页按钮
    if (this.context.getClass().getName().contains("ETourMainActivity")
        || this.context.getClass().getName().contains("SearchActivity")) {
      // Search screens share the home highlight. The store branch changes only the background,
      // with no icon swap, and any other host gets no highlight.
      this.homeButton.setBackgroundResource(R.drawable.bottombar_background_l);
      this.homeIcon.setImageResource(R.drawable.bottombar_home_l);
    } 
    // 初始化排行按钮
    else if (this.context.getClass().getName().contains("SortActivity")) {
      this.sortButton.setBackgroundResource(R.drawable.bottombar_background_l);
      this.sortIcon.setImageResource(R.drawable.bottombar_sort_l);
    }
    else if (this.context.getClass().getName().contains("StorePanelActivity")) {
      this.storeButton.setBackgroundResource(R.drawable.bottombar_background_l);
    }

    this.homeButton.setOnClickListener(this.clickListener);
    this.sortButton.setOnClickListener(this.clickListener);
    this.storeButton.setOnClickListener(this.clickListener);
    this.menuButton.setOnClickListener(this.clickListener);
  }
  
  public final void showMenu() {
    Logger.log("BottomViewPart", "showMenu");
    // Toggles the menu, so a second call, such as a second menu key press, closes the open menu.
    if (this.menu.isShowing()) {
      this.menu.dismiss();
    } else {
      this.menu.show();
    }
  }
  
  public final void hideMenu() {
    this.menu.dismiss();
  }
  
  protected final void showExitDialog() {
    new AlertDialog.Builder(this.context)
        .setTitle("退出")
        .setMessage(R.string.exit_confirm)
        .setPositiveButton(R.string.dialogOK,
            new ExitDialogOkListener(this))
        .setNegativeButton(R.string.dialogCancel,
            new ExitDialogCancelListener(this)).create().show();
  }
}
