// Stand-in for the push SDK's (com.onesignal) failure to fetch its params; no registry here serves the SDK.
package t5;

public class a_2 extends Exception {
}
