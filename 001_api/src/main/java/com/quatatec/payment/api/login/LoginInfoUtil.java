/*
 * Each accessor returns a new, empty login object; no session or request is read.
 */
package com.quatatec.payment.api.login;

public class LoginInfoUtil {
    
    public static MemberLoginBO getMbrLoginInfo() {
        return new MemberLoginBO();
    }
    
    public static BackendLoginBO getBackendLoginInfo() {
        return new BackendLoginBO();
    }
    
}
