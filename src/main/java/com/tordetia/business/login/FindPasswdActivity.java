/*
 * Empty activity that inherits everything from BaseActivity.
 */
package com.tordetia.business.login;

import com.lab.app.BaseActivity;

public class FindPasswdActivity extends BaseActivity {
}
