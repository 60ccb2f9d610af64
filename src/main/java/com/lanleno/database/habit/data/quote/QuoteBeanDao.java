package com.lanleno.database.habit.data.quote;

import java.util.List;

/**
 * 心情语录Dao对象
 */
public interface QuoteBeanDao {
    /**
     * 获取所有语录
     *
     * @return 返回所有语录
     */
    List<QuoteBean> getQuoteBeanList();

    /**
     * 添加或者更新语录
     *
     * @param quoteBean 待添加或者更新的语录
     */
    void insertOrReplace(QuoteBean quoteBean);

    /**
     * 添加或者更新语录
     *
     * @param quoteBeanList 包含语录的 {@link List }
     */
    void insertOrReplace(List<QuoteBean> quoteBeanList);

    /**
     * 删除语录
     *
     * @param quoteBeanList 包含需要被删除语录的List集合
     */
    void delete(List<QuoteBean> quoteBeanList);
}
