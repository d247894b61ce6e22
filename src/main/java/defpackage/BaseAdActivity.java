package defpackage;

/**
 * Base of the screens that show ads.
 */
public class BaseAdActivity extends BaseActivity {
}
