/*
 * Adapts NearByFragment.compareByDistance to the raw Comparator interface. The address is fixed
 * when the comparator is created and reused in every comparison, so sorting NearBy items orders
 * them by the fragment's distance rule relative to that one address.
 */
package net.qualavex.android.yue.ui.fragment;

import java.util.Comparator;

import net.qualavex.android.yue.bean.GeoCoder.ResultEntity.AddressComponentEntity;
import net.qualavex.android.yue.bean.NearBy;

final class NearByDistanceComparator implements Comparator {
    private final NearByFragment fragment;
    private final AddressComponentEntity address;

    private NearByDistanceComparator(NearByFragment fragment, AddressComponentEntity address) {
        this.fragment = fragment;
        this.address = address;
    }
    
    public static Comparator create(NearByFragment fragment, AddressComponentEntity address) {
        return new NearByDistanceComparator(fragment, address);
    }
    
    @Override
    public int compare(Object first, Object second) {
        // Both arguments are cast to NearBy, so sorting a list that holds anything else throws
        // ClassCastException.
        return this.fragment.compareByDistance(this.address, (NearBy) first, (NearBy) second);
    }
}
