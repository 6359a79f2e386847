/*
 * Help screen that shows a bundled HTML page from the app's assets in a WebView, with a label
 * giving the version name of the installed package looked up by its id.
 */
package com.calbedor.etour;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.calbedor.commonframework.view.ECFBaseActivity;

public class ECFHelpActivity extends ECFBaseActivity  {
    private WebView helpWebView;
    private TextView versionView;
    private String versionName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);  
        setContentView(R.layout.help_webview);        
        helpWebView=(WebView)findViewById(R.id.WebView_help);
        versionView=(TextView)findViewById(R.id.TextView_version);
        PackageInfo packageInfo=null;
        try {
			packageInfo=getPackageManager().getPackageInfo("com.calbedor.etour", 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// If the lookup fails, versionName stays null and the label ends with the text "null".
		if(packageInfo!=null)
			versionName=packageInfo.versionName;
        helpWebView.getSettings().setDefaultTextEncodingName("utf-8");
		helpWebView.loadUrl("file:///android_asset/help/help.html");
		versionView.setText("当前版本号："+versionName);
    }
}
