/*
 * Debug hooks: init does nothing, while launch starts FloatWindowService from the given context.
 */
package com.tordetia.util;

import android.content.Context;
import android.content.Intent;

import com.lab.tools.FloatWindowService;

public class DebugLauncher {
	public static void init(Context pContext){//do nothing
	}

	public static void launch(Context pContext){
		pContext.startService(new Intent(pContext, FloatWindowService.class));
	}
}
