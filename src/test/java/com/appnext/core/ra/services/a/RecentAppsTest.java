/*
 * Runs the recent-apps services and scheduler b under Robolectric and checks the strings collected
 * in c.ran, in the form "ACTION:data". The intent service and the job service each take an action
 * index and a more_data string. Scheduler b is checked against the WorkSpecs that WorkManager
 * stores. c.ran is cleared before every test but not between the steps of one test, so later
 * checks expect the earlier entries too.
 */
package com.appnext.core.ra.services.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.os.PersistableBundle;

import androidx.startup.InitializationProvider;
import androidx.work.NetworkType;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import com.appnext.core.ra.a.c;
import com.appnext.core.ra.services.RecentAppsIntentService;
import com.appnext.core.ra.services.RecentAppsJobIntentService;
import com.appnext.core.ra.services.a_2.a_3;
import com.velnodex.launcher.computerlauncher.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CompletableFuture;

/** RecentAppsIntentService, RecentAppsJobIntentService and the WorkManager scheduler b. */
@RunWith(RobolectricTestRunner.class)
public class RecentAppsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Cleared under the same lock that waitForRuns polls with, so each test starts from an
        // empty record.
        synchronized (c.ran) {
            c.ran.clear();
        }
    }

    /**
     * Polls until at least count entries exist. The exact list is left to the assertEquals that
     * follows, so an extra entry fails there instead of hanging here.
     */
    private static void waitForRuns(int count) {
        TestSupport.waitFor(() -> {
            synchronized (c.ran) {
                return c.ran.size() >= count;
            }
        });
    }

    @Test
    public void intentServiceRunsTheActionOfItsIntent() throws Exception {
        // Action index 1 with more_data "apps" is expected to record "SEND:apps"; the job test
        // pairs index 0 with COLLECT.
        Intent intent = new Intent(context, RecentAppsIntentService.class).putExtra("action", 1).putExtra("more_data", "apps");
        Robolectric.buildIntentService(RecentAppsIntentService.class, intent).create().startCommand(0, 1);
        waitForRuns(1);
        assertEquals(Collections.singletonList("SEND:apps"), c.ran);

        // An index out of range is caught and nothing runs.
        Intent wrong = new Intent(context, RecentAppsIntentService.class).putExtra("action", 9);
        // The start with index 9 is followed by a valid one. Waiting for two runs and matching the
        // exact list shows that the bad intent recorded nothing and the service still ran the next
        // command. putExtra changes the same Intent, so the third start carries index 1 and
        // "after".
        Robolectric.buildIntentService(RecentAppsIntentService.class, wrong).create().startCommand(0, 2);
        Robolectric.buildIntentService(RecentAppsIntentService.class, intent.putExtra("more_data", "after")).create().startCommand(0, 3);
        waitForRuns(2);
        assertEquals(Arrays.asList("SEND:apps", "SEND:after"), c.ran);
    }

    @Test
    public void jobServiceRunsTheActionOfItsExtrasAndFinishesTheJob() {
        PersistableBundle extras = new PersistableBundle();
        extras.putInt("action", 0);
        extras.putString("more_data", "job");
        // Job id 7 with the extras; the test supplies nothing else.
        JobParameters params = new JobParameters(null, null, 7, extras, null, null, 0, false, false, false, null, null, null);
        RecentAppsJobIntentService service = Robolectric.buildService(RecentAppsJobIntentService.class).create().get();
        // onStartJob returns false, and c.ran is checked without waiting; together these show the
        // action ran before onStartJob returned.
        assertFalse(service.onStartJob(params));
        assertEquals(Collections.singletonList("COLLECT:job"), c.ran);
        // The shadow reports that the service called jobFinished.
        assertTrue(shadowOf(service).getIsJobFinished());
    }

    private static WorkSpec workSpec(WorkManager workManager, String name) throws Exception {
        // Takes the first WorkInfo of the unique work called name; the test names unique work
        // after the action, such as "COLLECT".
        WorkInfo info = workManager.getWorkInfosForUniqueWork(name).get().get(0);
        // Room refuses the main thread.
        return CompletableFuture.supplyAsync(() ->
                ((WorkManagerImpl) workManager).getWorkDatabase().workSpecDao().getWorkSpec(info.getId().toString())).get();
    }

    @Test
    public void schedulerEnqueuesRunsChainsAndCancelsOnWorkManager() throws Exception {
        // Runs androidx.startup's InitializationProvider so WorkManager is initialised before
        // getInstance is called.
        Robolectric.setupContentProvider(InitializationProvider.class, TestSupport.PKG + ".androidx-startup");
        WorkManager workManager = WorkManager.getInstance(context);
        b scheduler = new b(context);

        // Periodic: at least 15 min, network required, an initial delay of at least 60 s.
        scheduler.a(new com.appnext.core.ra.b.a_2(a_3.COLLECT, "periodic", 60000, 1000));
        WorkSpec periodic = workSpec(workManager, "COLLECT");
        // 900000 ms, WorkManager's minimum interval for periodic work, is the interval expected
        // for this request.
        assertEquals(15 * 60 * 1000, periodic.intervalDuration);
        assertEquals(60000, periodic.initialDelay);
        assertEquals(NetworkType.CONNECTED, periodic.constraints.getRequiredNetworkType());
        // ak reports the work as scheduled. After al the test polls, because the cancellation
        // reaches the check asynchronously.
        assertTrue(scheduler.ak("COLLECT"));
        scheduler.al("COLLECT");
        TestSupport.waitFor(() -> !scheduler.ak("COLLECT"));

        // Once: the worker runs the action of its input data.
        scheduler.a(new com.appnext.core.ra.b.a_2(a_3.SEND, "once", 0, 0));
        waitForRuns(1);
        assertEquals(Collections.singletonList("SEND:once"), c.ran);
        // An interval of 0 shows that the SEND work was enqueued as one-time work.
        assertEquals(0, workSpec(workManager, "SEND").intervalDuration);

        // A list runs as a chain, in its order.
        scheduler.k(Arrays.asList(new com.appnext.core.ra.b.a_2(a_3.COLLECT, "first", 0, 0),
                new com.appnext.core.ra.b.a_2(a_3.SEND, "second", 0, 0)));
        // Three runs, counting the earlier SEND:once; first is recorded before second.
        waitForRuns(3);
        assertEquals(Arrays.asList("SEND:once", "COLLECT:first", "SEND:second"), c.ran);
    }
}
