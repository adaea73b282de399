/*
 * An empty interface: it declares no methods, so implementing it requires nothing.
 */
package app.dao;

public interface GenericDao {
}
