/*
 * Empty support Fragment subclass with no members or behaviour of its own.
 */
package com.eltetor.ui.darena;

import android.support.v4.app.Fragment;

public class DarenaFragment1 extends Fragment {
}
