/*
 * Grants premium when a given package is installed, and remembers the result in the
 * PackageUnlocker preferences file under the package name. isUnlocked reads the stored flag and
 * scans the installed packages only when that flag is false. On the first match it stores true and
 * shows the success toast. unlock performs the same scan but neither stores nor notifies. Matching
 * uses contains, so any installed package whose name includes packageName counts.
 */
package com.lorvenia.pencilcamerahd.free;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import java.util.List;

public class PackageUnlocker {

	Context context;
	String packageName;
	/**
	 * String resource id of the toast shown when an unlock is first recorded.
	 */
	int successTextId;
	
	public PackageUnlocker(Context ctx, String packageName, int successTextId) {
		this.context = ctx;
		this.packageName = packageName;
		this.successTextId = successTextId;
	}
	
	public Boolean unlock()
	{
		PackageManager pm = this.context.getPackageManager();
		List<PackageInfo> packages = pm.getInstalledPackages(0);
		for (PackageInfo pi : packages) {
			if (pi.packageName.contains(this.packageName)) {
				return true;
			}
		}
		return false;
	}
	
	public Boolean isUnlocked() {
		SharedPreferences sp = context.getSharedPreferences("PackageUnlocker",
				Context.MODE_PRIVATE);
		
		// The default is false, so a package that has never matched triggers the scan. Once true
		// is stored, later calls return true without scanning, even if the package has since been
		// removed.
		Boolean result = sp.getBoolean(packageName,false);
		if(!result)
		{
			// Remember the unlock so the package scan and toast happen only once
			List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
			for (PackageInfo pi : packages) {
				if (pi.packageName.contains(packageName)) {
					result = true;

					SharedPreferences.Editor editor = sp.edit();
					editor.putBoolean(packageName, result);
					editor.commit();

					Toast.makeText(this.context, this.successTextId,Toast.LENGTH_LONG).show();
					// Stops at the first match, so the toast appears once per recorded unlock.
					break;
				}
			}
		}

		return result;
	}
	
	
}
