package com.norbelia.wallpaper.database;

import java.util.List;

/**
 * The viewed-wallpaper history of each user. Every call reaches the database: run it off the main
 * thread.
 */
public class HistoryRepo {
    /**
     * Rows per page, as many as the server's wallpaper lists hold.
     */
    public static final int PAGE_SIZE = 20;

    private final HistoryDao historyDao;

    public HistoryRepo(HistoryDao historyDao) {
        this.historyDao = historyDao;
    }

    /**
     * Pages count from 1.
     */
    public List<HistoryBean> getHistoryByPage(int page, String token, int type) {
        return historyDao.getHistoryByPage(token, type, PAGE_SIZE, (page - 1) * PAGE_SIZE);
    }

    public List<HistoryBean> getAllHistoryByType(String token, int type) {
        return historyDao.getAllHistoryByType(token, type);
    }

    public void deleteHistoryBean(List<HistoryBean> historyBeans) {
        historyDao.deleteHistoryBeans(historyBeans);
    }

    public void insertOrUpdate(HistoryBean historyBean) {
        historyDao.insertOrUpdate(historyBean);
    }

    public void clearMyAllData(String token) {
        historyDao.deleteAllByToken(token);
    }
}
