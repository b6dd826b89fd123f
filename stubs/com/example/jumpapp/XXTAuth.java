/*
 * Stand-in for the XXT ("jumpapp") authorisation SDK's XXTAuth (the SDK is not served): the
 * result code and token that the XXT app hands back, as XXTAuthManager reads them.
 */
package com.example.jumpapp;

public class XXTAuth {

    private int result;
    private String token;

    public int getresult() {
        return result;
    }

    public void setresult(int result) {
        this.result = result;
    }

    public String gettoken() {
        return token;
    }

    public void settoken(String token) {
        this.token = token;
    }
}
