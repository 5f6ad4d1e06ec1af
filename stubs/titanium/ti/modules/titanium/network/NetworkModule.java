// Stands in for the Titanium runtime (no registry serves it): Titanium.Network and its HTTP client.
package ti.modules.titanium.network;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.appcelerator.titanium.TiContext;
import org.appcelerator.titanium.TiScriptRunner;
import org.mozilla.javascript.Function;

public class NetworkModule
{
	public NetworkModule(TiContext tiContext) {
	}

	public HTTPClient createHTTPClient() {
		return new HTTPClient();
	}

	public static class HTTPClient
	{
		public Function onload;
		public Function onerror;
		public String responseText;
		public String responseData;
		private String method;
		private String url;

		public void open(String method, String url) {
			this.method = method;
			this.url = url;
		}

		// Returns at once; the request runs on a thread of its own and its handler on the main thread.
		public void send() {
			Handler mainThread = new Handler(Looper.getMainLooper());
			new Thread(() -> {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setRequestMethod(method);
					String body;
					try (InputStream in = connection.getInputStream()) {
						body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
					}
					mainThread.post(() -> {
						responseText = body;
						responseData = body;
						TiScriptRunner.call(onload, this);
					});
				} catch (IOException e) {
					mainThread.post(() -> TiScriptRunner.call(onerror, this, e.toString()));
				}
			}).start();
		}
	}
}
