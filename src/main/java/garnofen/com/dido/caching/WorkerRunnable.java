/*
 * A Callable that also carries the parameter array its work uses.
 */
package garnofen.com.dido.caching;

import java.util.concurrent.Callable;

abstract class WorkerRunnable<Params, Result> implements Callable<Result> {
	Params[] params;
}
