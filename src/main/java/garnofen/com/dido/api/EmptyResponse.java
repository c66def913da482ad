/*
 * Declares no fields, so Gson mapping into it keeps nothing from the payload.
 */
package garnofen.com.dido.api;

public class EmptyResponse {
}
