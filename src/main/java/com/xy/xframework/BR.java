package com.xy.xframework;

/** Binding variable ids of the framework's layouts, in the data binding compiler's shape. */
public class BR {
    /**
     * _all (0) notifies every variable; these ids must match InnerBrLookup in
     * DataBinderMapperImpl.
     */
    public static final int _all = 0;
    public static final int viewModel = 1;
    public static final int vm = 2;
}
