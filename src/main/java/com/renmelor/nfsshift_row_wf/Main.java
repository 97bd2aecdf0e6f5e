/*
 * Launch activity that adds nothing and inherits all of its behaviour from
 * com.cp.app.MainActivity.
 */
package com.renmelor.nfsshift_row_wf;

import com.cp.app.MainActivity;

public class Main extends MainActivity {

}
