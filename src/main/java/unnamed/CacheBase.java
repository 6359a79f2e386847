package unnamed;

/**
 * 缓存辅助类的基类
 */
public abstract class CacheBase {
}
