/* Stand-in (compile only) for Play services' BaseGmsClient: its scopes (w), failure listener (o) and service request (m). */
package com.google.android.gms.common.internal;

import java.util.Set;

import unnamed.MultiRoleHolder;

public abstract class a {
    public Set w;
    public MultiRoleHolder o;

    public abstract void m(Object accessor, Set scopes);
}
