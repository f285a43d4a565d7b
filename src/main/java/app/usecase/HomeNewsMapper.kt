package app.usecase

import app.repository.NewsRepository
import app.result.Result
import jp.alvono.recmusic.model.HomeItemNews

class HomeNewsMapper(val repository: NewsRepository) {

    /**
     * Failures are passed on unchanged; on success only id, url, image url and start date are copied
     * into each home news item.
     */
    fun getHomeNews(): Result<List<HomeItemNews>> = when (val result = repository.getNews()) {
        is Result.Success -> Result.Success(result.value.map {
            HomeItemNews(
                newsId = it.newsId,
                newsUrl = it.newsUrl,
                newsImageUrl = it.newsImageUrl,
                startDate = it.startDate,
            )
        })
        is Result.Failure -> result
    }
}
