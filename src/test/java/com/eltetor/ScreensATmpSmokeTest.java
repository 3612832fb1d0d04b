package com.eltetor;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.eltetor.config.Url;
import com.eltetor.ui.function.FunctionDetailActivity;
import com.eltetor.ui.nearby.NearByActivity;
import com.eltetor.ui.photoshow.ImagePagerActivity;
import com.eltetor.ui.place.PlacActivity;
import com.eltetor.ui.web.WebActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ScreensATmpSmokeTest extends AppTestBase {
	@Test
	public void detail() {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), FunctionDetailActivity.class).putExtra("eid", "101");
		FunctionDetailActivity a = Robolectric.buildActivity(FunctionDetailActivity.class, i).setup().get();
		boolean ok = waitFor(() -> ((ListView) a.findViewById(R.id.comment_list)).getAdapter() != null
				&& ((ListView) a.findViewById(R.id.logineventshow_list)).getAdapter() != null);
		System.out.println("DETAIL ok=" + ok + "\n" + texts(a.getWindow().getDecorView()));
		a.findViewById(R.id.share).performClick();
		a.findViewById(R.id.functiondetail_applybt).performClick();
		System.out.println("NEXT " + org.robolectric.Shadows.shadowOf(a).getNextStartedActivity());
		assertTrue(ok);
	}

	@Test
	public void others() {
		ArrayList<String> urls = new ArrayList<>();
		urls.add("http://img.example/a.png");
		urls.add("http://img.example/b.png");
		Intent i = new Intent(RuntimeEnvironment.getApplication(), ImagePagerActivity.class).putExtra("image_urls", urls).putExtra("image_index", 1).putExtra("title", "个人秀");
		ImagePagerActivity p = Robolectric.buildActivity(ImagePagerActivity.class, i).setup().get();
		System.out.println("PAGER " + texts(p.getWindow().getDecorView()));
		WebActivity w = Robolectric.buildActivity(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("title", "报名规范").putExtra("url", "http://events.example/index.php?mod=index&code=agree")).setup().get();
		System.out.println("WEB " + texts(w.getWindow().getDecorView()));
		Url.CityName = "上海";
		NearByActivity n = Robolectric.buildActivity(NearByActivity.class, new Intent(RuntimeEnvironment.getApplication(), NearByActivity.class).putExtra("addrStr", "某路1号").putExtra("cityname", "上海")).setup().get();
		waitFor(() -> texts(n.getWindow().getDecorView()).contains("外滩"));
		System.out.println("NEAR " + texts(n.getWindow().getDecorView()));
		PlacActivity pl = Robolectric.buildActivity(PlacActivity.class).setup().get();
		waitFor(() -> texts(pl.getWindow().getDecorView()).contains("外滩"));
		System.out.println("PLAC " + texts(pl.getWindow().getDecorView()));
	}
}
