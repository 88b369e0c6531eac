/* Part of the hospital server stand-in: one area's endpoints. */
package hospitalserver;

public interface Endpoints {
	void register(HospitalServer server);
}
