package com.tordetia.util;

import android.content.Context;

public class DebugLauncher {
	public static void init(Context pContext){//do nothing
	}

	public static void launch(Context pContext){//do nothing
	}
}
