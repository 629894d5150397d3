package ua.calmenia.ui.content.promoShop.util

/**
 * Очередь или FIFO структура данных,
 * которая позволят запоминать элементы в порядке и удаляет их из очереди методом первый пришел первый обслужен.
 *
 * Одним словом, первый элемент, который вошел в очередь, является первым, кто уходит из очереди
 */
class Queue<T>(list: MutableList<T>) {

   //Массив аранена членов очереди.
    var items: MutableList<T> = list

    //Проверяет пустое ли свойство
    val isEmpty: Boolean
        get() = items.isEmpty()

    ///Показывает размер очереди
    fun count(): Int {
        return items.size
    }

    //Отображает очередь
    override fun toString(): String {
        return items.toString()
    }

    //наполнить очередь
    fun enqueue(element: T) {
        items.add(element)
    }

    //берет первый элемент из очереди также выделенная память удаляется.
    fun dequeue(): T? {
        // Returns null on an empty queue. With a nullable T, a stored null looks the same.
        return if (isEmpty) {
            null
        } else {
            items.removeAt(0)
        }

    }

    //показывает значени первого элемента
    fun  peek():T?{
        return  if (isEmpty) null else items[0]
    }


}
