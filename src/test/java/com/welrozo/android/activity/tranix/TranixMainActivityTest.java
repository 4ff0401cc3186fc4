/*
 * Drives the TRANIX screen that a logged-in parent opens from the dashboard, and the live map it
 * leads to. The tests poll with ParentLogin.waitFor until a RecyclerView is filled, then lay it
 * out so its row views exist before clicking them. The map test builds a GoogleMap around a
 * reflective proxy that answers every call with a default value and records the wrapped arguments
 * it receives. The test then searches those arguments for the bus's RoutePoints.
 */
package com.welrozo.android.activity.tranix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.akshardham.R;
import com.welrozo.android.activity.ParentLogin;
import com.welrozo.android.model.tranix.RoutePoints;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The TRANIX tile lists the child's route (the school's only for a child with none); a route's stops show in its info dialog;
 * a transport supplier's routes can be fetched and one picked; a route opens its live map (TranixMapsActivity), which
 * polls the bus's position (Google's map itself is Play services, not on Robolectric: a recording map stands in).
 */
@RunWith(RobolectricTestRunner.class)
public class TranixMainActivityTest {

    /**
     * True only once an adapter is set and holds at least one row; used both to wait for a load
     * and to assert that a list is empty.
     */
    private static boolean filled(RecyclerView r) {
        return r.getAdapter() != null && r.getAdapter().getItemCount() > 0;
    }

    /**
     * A RecyclerView creates no view holders until it is measured and laid out, so
     * findViewHolderForAdapterPosition would return null without this. Both measure specs of 0
     * mean unspecified mode, and the fixed 1000 by 2000 bounds leave room for at least the first
     * row.
     */
    private static void layout(RecyclerView r) {
        r.measure(0, 0);
        r.layout(0, 0, 1000, 2000);
    }

    @Test
    public void theChildsRouteAndItsStops() throws Exception {
        // The child's own route loads asynchronously after the screen opens, so the list is polled
        // rather than read at once.
        TranixMainActivity t = ParentLogin.tile(TranixMainActivity.class, "TRANIX");
        RecyclerView assigned = t.findViewById(R.id.route_assigned_list);
        assertTrue("the child's route never came", ParentLogin.waitFor(() -> filled(assigned)));
        // the school's routes are fetched only for a child with no route of its own
        assertTrue(!filled(t.findViewById(R.id.school_routes_list)));

        // Must come before looking up the holder for position 0.
        layout(assigned);
        // Tapping the info view of the first assigned route opens its stops dialog rather than the
        // map.
        assigned.findViewHolderForAdapterPosition(0).itemView.findViewById(com.facebook.common.R.id.info).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is a framework DialogFragment, so it is found through getFragmentManager by
        // its tag, not through a support fragment manager.
        assertNotNull("no stops dialog", t.getFragmentManager().findFragmentByTag("RoutePointsDialogFragment"));
        // The seeded route has three stops, all of which should be kept as the selected route
        // points.
        assertEquals(3, t.getSelectedRoutePoints().size());
        // each stop shows when the bus is due there
        android.widget.ListView stops = ((android.app.DialogFragment) t.getFragmentManager().findFragmentByTag("RoutePointsDialogFragment")).getDialog().findViewById(R.id.routeinfo);
        // getView with a null convert view inflates a new row straight from the adapter, so the
        // dialog's ListView needs no layout pass.
        View first = stops.getAdapter().getView(0, null, stops);
        // The first stop's seeded time, formatted as hours, minutes and AM/PM.
        assertEquals("Scheduled at 7:20 AM", ((TextView) first.findViewById(R.id.textview_route_point_stop_arrival_time)).getText().toString());
    }

    /** The route picker's search: the supplier's phone number, then Fetch; the routes come into the picker's list. */
    private static RecyclerView fetchRoutes(TranixMainActivity t, String supplierNo) {
        ((EditText) t.findViewById(R.id.supp_no)).setText(supplierNo);
        // The fetch is asynchronous: the returned list may still be empty, so callers poll it with
        // filled.
        t.findViewById(R.id.fetch_routes).performClick();
        return t.findViewById(R.id.recyclerView);
    }

    @Test
    public void supplierRoutesCanBePicked() throws Exception {
        TranixMainActivity t = ParentLogin.tile(TranixMainActivity.class, "TRANIX");
        // The floating button opens the route picker; idling the looper lets that open before the
        // supplier field is filled in.
        t.findViewById(R.id.fab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This number belongs to a seeded supplier with at least one route.
        RecyclerView found = fetchRoutes(t, "9820000009");
        assertTrue("the supplier's routes never came", ParentLogin.waitFor(() -> filled(found)));
        layout(found);
        // Clicking the row body, not its info view, adds the route to the selection read back
        // below.
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, t.getSelectedRoutes().size());
        assertEquals("Route 1 - Hill View", t.getSelectedRoutes().get(0).getRouteName());
    }

    @Test
    public void aNumberWithNoRoutesClearsTheEarlierSuppliersRoutes() throws Exception {
        TranixMainActivity t = ParentLogin.tile(TranixMainActivity.class, "TRANIX");
        t.findViewById(R.id.fab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView found = fetchRoutes(t, "9820000009");
        assertTrue("the supplier's routes never came", ParentLogin.waitFor(() -> filled(found)));
        // no supplier has this number: the first supplier's route must not stay listed under it
        fetchRoutes(t, "9820000000");
        // Polled, because the empty answer arrives asynchronously like the first one.
        assertTrue("the earlier supplier's routes are still listed", ParentLogin.waitFor(() -> !filled(found)));
    }

    @Test
    public void aRouteWithNoStopsOpensNoCrashingDialog() throws Exception {
        TranixMainActivity t = ParentLogin.tile(TranixMainActivity.class, "TRANIX");
        // A route with an empty stop list, passed straight to showRoutePoints without going
        // through the server.
        com.welrozo.android.model.tranix.BusRoute bare = new com.welrozo.android.model.tranix.BusRoute();
        bare.setRoutePointsDetail(new ArrayList<>());
        t.showRoutePoints(bare);
        shadowOf(Looper.getMainLooper()).idle();
        // With no stops, the screen is expected to show the no_points_added toast instead of
        // opening the dialog.
        assertEquals(t.getString(R.string.no_points_added), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
    /** A map in place of Google's (Play services is not on Robolectric): it keeps the tags of the markers drawn on it. */
    private static com.google.android.gms.maps.GoogleMap keepingMap(List<Object> tags) {
        // One handler backs every proxy below. Each argument that is an IObjectWrapper is
        // unwrapped and added to tags, and the test later searches these for the bus's
        // RoutePoints.
        java.lang.reflect.InvocationHandler h = new java.lang.reflect.InvocationHandler() {
            @Override
            public Object invoke(Object proxy, java.lang.reflect.Method m, Object[] args) {
                if (args != null) for (Object a : args) {
                    if (a instanceof com.google.android.gms.dynamic.IObjectWrapper) {
                        // Both the additions here and the search in the test lock the list, as the
                        // map calls may come from a thread other than the polling one.
                        synchronized (tags) {
                            tags.add(com.google.android.gms.dynamic.ObjectWrapper.unwrap((com.google.android.gms.dynamic.IObjectWrapper) a));
                        }
                    }
                }
                Class<?> r = m.getReturnType();
                // Methods that return an interface get a new proxy with this same handler, so
                // objects returned by the map also answer calls and keep recording.
                if (r.isInterface()) return java.lang.reflect.Proxy.newProxyInstance(r.getClassLoader(), new Class<?>[] {r}, this);
                // A primitive return type cannot take null, because unboxing it would throw, so
                // each primitive gets false or zero.
                if (r == boolean.class) return false;
                if (r == int.class) return 0;
                if (r == float.class) return 0f;
                if (r == long.class) return 0L;
                if (r == double.class) return 0d;
                // Any other class type gets null.
                return null;
            }
        };
        // The same handler backs the proxy passed to BitmapDescriptorFactory.zza, so calls made
        // through that proxy also get default answers instead of failing.
        com.google.android.gms.maps.model.BitmapDescriptorFactory.zza((com.google.android.gms.internal.maps.zze) java.lang.reflect.Proxy.newProxyInstance(
                TranixMainActivityTest.class.getClassLoader(), new Class<?>[] {com.google.android.gms.internal.maps.zze.class}, h));
        // Every call made on the returned map goes to the handler h through the delegate proxy.
        return new com.google.android.gms.maps.GoogleMap((com.google.android.gms.maps.internal.IGoogleMapDelegate) java.lang.reflect.Proxy.newProxyInstance(
                TranixMainActivityTest.class.getClassLoader(), new Class<?>[] {com.google.android.gms.maps.internal.IGoogleMapDelegate.class}, h));
    }

    @Test
    public void theMapShowsWhenTheBusLastReported() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Granted, together with an enabled GPS provider, before the screens open, so any location
        // check they make finds permission given and GPS on.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        TranixMainActivity t = ParentLogin.tile(TranixMainActivity.class, "TRANIX");
        RecyclerView assigned = t.findViewById(R.id.route_assigned_list);
        assertTrue("the child's route never came", ParentLogin.waitFor(() -> filled(assigned)));
        layout(assigned);
        // Clicking the row body of the child's route opens the map screen; the next started Intent
        // is checked below.
        assigned.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toMap = ParentLogin.nextScreen(t);
        assertNotNull("the route opened no map: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), toMap);
        assertEquals(TranixMapsActivity.class.getName(), toMap.getComponent().getClassName());
        List<Object> tags = new ArrayList<>();
        com.google.android.gms.maps.GoogleMap map = keepingMap(tags);
        // Only create runs before onMapReady, so the map is already in place when start, resume
        // and visible start the screen.
        ActivityController<TranixMapsActivity> c = Robolectric.buildActivity(TranixMapsActivity.class, toMap).create();
        c.get().onMapReady(map);
        c.start().postCreate(null).resume().visible();
        // the bus's marker (sequence -1) tells when the bus last reported: the seed's last position, 07:40 today
        RoutePoints[] bus = new RoutePoints[1];
        assertTrue("no bus on the map", ParentLogin.waitFor(() -> {
            synchronized (tags) {
                // Only a RoutePoints with sequence "-1" counts as the bus; any other marker tags
                // are ignored.
                for (Object o : tags) if (o instanceof RoutePoints && "-1".equals(((RoutePoints) o).getSequenceNo())) bus[0] = (RoutePoints) o;
            }
            return bus[0] != null;
        }));
        // The seeded last position is stored at 07:40 today, so the expected string is today's ISO
        // date followed by 07:40:00.
        assertEquals(java.time.LocalDate.now() + " 07:40:00", bus[0].getArrivalTime());
        c.pause();
    }
}
