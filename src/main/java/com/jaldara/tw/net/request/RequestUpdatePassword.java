/*
 * Carries an account with its old, new and confirm passwords as plain strings.
 */
package com.jaldara.tw.net.request;

public class RequestUpdatePassword {
    public String confirmPassword;
    public String account;
    public String oldPassword;
    public String newPassword;
}
