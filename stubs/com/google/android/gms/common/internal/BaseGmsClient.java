/* Stand-in (compile only) for Play services' BaseGmsClient: its scopes, failure listener, service request (getRemoteService) and bound service (getService). */
package com.google.android.gms.common.internal;

import java.util.Set;

import unnamed.MultiRoleHolder;

public abstract class BaseGmsClient {
    public Set scopes;
    public MultiRoleHolder connectionFailedListener;

    public abstract void getRemoteService(Object accessor, Set scopes);

    public abstract android.os.IInterface getService();
}
