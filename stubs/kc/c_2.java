// Stand-in for PermissionX under its shortened name kc.c_2 (c = init, d = isGranted); see PermissionX.
package kc;

public class c_2 extends com.permissionx.guolindev.PermissionX {
}
