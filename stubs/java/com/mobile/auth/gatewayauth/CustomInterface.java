// Stand-in for Aliyun number-auth's CustomInterface: a click on a view added to the sign-in page.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface CustomInterface {
    void onClick(Context context);
}
