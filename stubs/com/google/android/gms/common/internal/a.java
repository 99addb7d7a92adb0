/* Stand-in (compile only) for Play services' BaseGmsClient: its scopes (w), failure listener (o), service request (m) and bound service (r). */
package com.google.android.gms.common.internal;

import java.util.Set;

import unnamed.MultiRoleHolder;

public abstract class a {
    public Set w;
    public MultiRoleHolder o;

    public abstract void m(Object accessor, Set scopes);

    public abstract android.os.IInterface r();
}
