// Stand-in for Bukkit's HandlerList: the @EventHandler methods of every registered listener.
package org.bukkit.event;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class HandlerList {
	private static final List<Handler> handlers = new ArrayList<Handler>();

	private static class Handler {
		final Listener listener;
		final Method method;
		final EventPriority priority;

		Handler(Listener listener, Method method, EventPriority priority) {
			this.listener = listener;
			this.method = method;
			this.priority = priority;
		}
	}

	public static void register(Listener listener) {
		for (Method method : listener.getClass().getMethods()) {
			EventHandler annotation = method.getAnnotation(EventHandler.class);
			if (annotation != null && method.getParameterTypes().length == 1) {
				handlers.add(new Handler(listener, method, annotation.priority()));
			}
		}
	}

	public static void unregisterAll(Listener listener) {
		for (int i = handlers.size() - 1; i >= 0; i--) {
			if (handlers.get(i).listener == listener) handlers.remove(i);
		}
	}

	public static void unregisterAll() {
		handlers.clear();
	}

	/**
	 * Hands the event to every handler that takes its type, in priority order. A handler may
	 * register or unregister listeners meanwhile; they count from the next event on.
	 */
	public static void call(Object event) throws Exception {
		List<Handler> order = new ArrayList<Handler>(handlers);
		order.sort(Comparator.comparing((Handler h) -> h.priority));
		for (Handler h : order) {
			// Handler exceptions escape wrapped here; Bukkit logs them and goes on.
			if (h.method.getParameterTypes()[0].isInstance(event)) h.method.invoke(h.listener, event);
		}
	}
}
