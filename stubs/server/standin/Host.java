package standin;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.LinkedList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The host's part that Android plays for the app, under Robolectric: it starts the activities the
 * app asks for, keeps their back stack and lifecycle, and runs the UI thread's queue.
 */
public final class Host {
	private final LinkedList<ActivityController<? extends Activity>> stack = new LinkedList<>();

	/** Runs the UI thread's queue until the condition holds (20 s at most). */
	public static void idleUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting on the UI thread");
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Starts an activity on top of the stack, as Android does for startActivity. */
	public <T extends Activity> T start(Class<T> type, Intent intent) {
		sync();
		if (!stack.isEmpty()) {
			stack.peek().pause().stop();
		}
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		stack.push(controller);
		return controller.get();
	}

	/** Waits for the app's next startActivity and starts that activity. */
	@SuppressWarnings("unchecked")
	public Activity follow() throws ClassNotFoundException {
		Intent[] next = new Intent[1];
		idleUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		return start((Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName()), next[0]);
	}

	/** Destroys finished activities and resumes the one that comes to the top again. */
	public Activity sync() {
		boolean uncovered = false;
		for (ActivityController<? extends Activity> c : new LinkedList<>(stack)) {
			if (c.get().isFinishing()) {
				uncovered |= c == stack.peek();
				c.pause().stop().destroy();
				stack.remove(c);
			}
		}
		if (uncovered && !stack.isEmpty()) {
			stack.peek().restart().resume();
		}
		return stack.isEmpty() ? null : stack.peek().get();
	}
}
