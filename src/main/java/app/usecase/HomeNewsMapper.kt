package app.usecase

import app.repository.NewsRepository
import app.result.Result
import jp.alvono.recmusic.model.HomeItemNews

class HomeNewsMapper(val repository: NewsRepository) {

    /**
     * Failures are passed on unchanged; on success only id, title, description and url are copied
     * into each home news item.
     */
    fun getHomeNews(): Result<List<HomeItemNews>> = when (val result = repository.getNews()) {
        is Result.Success -> Result.Success(result.value.map {
            HomeItemNews(
                id = it.id,
                title = it.title,
                description = it.description,
                url = it.url,
            )
        })
        is Result.Failure -> result
    }
}
