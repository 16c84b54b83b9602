/*
 * Small working replacement of TakePhoto's InvokeListener, written from the app's calls.
 */
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

/**
 * Asked before each call on the TakePhoto proxy goes through; the call runs only when the answer
 * is GRANTED or NOT_NEED.
 */
public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
